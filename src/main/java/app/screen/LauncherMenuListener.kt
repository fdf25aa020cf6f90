/*
 * Handles any popup menu choice the same way, whatever item was picked: it runs
 * DialogClickListener's non-zero type branch, which opens the launcher's store page from the
 * activity, then returns true to mark the click handled.
 */
package app.screen

import android.app.Activity
import android.view.MenuItem
import android.widget.PopupMenu
import unnamed.DialogClickListener

class LauncherMenuListener(private val activity: Activity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        DialogClickListener(1, activity).onClick(null, 0)
        return true
    }
}
