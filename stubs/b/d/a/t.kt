// Stand-in for an outside image loader: puts an asset image into an ImageView.
package b.d.a

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView

class t(private val context: Context) {
    private var path = ""

    fun d(path: String) = apply { this.path = path }

    fun a(view: ImageView, callback: Any?) = context.assets.open(path.removePrefix("file:///android_asset/")).use {
        view.setImageBitmap(BitmapFactory.decodeStream(it))
    }

    companion object {
        fun f(context: Context) = t(context)
    }
}
