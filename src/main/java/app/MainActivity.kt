/*
 * Starts the app by making one ContentLayout the activity's whole content view.
 */
package app

import android.app.Activity
import android.os.Bundle
import app.screen.ContentLayout

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContentLayout(this))
    }
}
