/*
 * Builds a vertical layout, inflates the card layout into it, and passes that view and the layout
 * itself to ScreenHolder.
 */
package app.screen

import android.content.Context
import android.widget.LinearLayout
import com.navi.red.thunderstorm.R

class ContentLayout(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        ScreenHolder(inflate(context, R.layout.card, this), this)
    }
}
