/*
 * Robolectric tests drive MainActivity through its buttons, popup menu and dialogs, and check the
 * dialogs it shows, the intents it starts and the preferences it writes. JUnit makes a new
 * instance per test, so each test gets a freshly built activity from the field below. Shared
 * helpers click views by id, press a button on the newest dialog after checking its title, and
 * read the next started intent.
 */
package app

import android.app.AlertDialog.*
import android.content.*
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.screen.LauncherConfig
import com.navi.red.thunderstorm.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val store = "market://details?id=com.example.launcher"
    private val missing = "Error!! Supported Launcher(Ad) not installed"
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs after the activity field is built, because initializers run in order; it undoes the
     * null that noLauncherRetriesOnlyOffline leaves in the shared LauncherConfig object.
     */
    init {
        LauncherConfig.launcherPackage = "com.example.launcher"
    }

    private fun click(id: Int = R.id.btn_apply) = activity.findViewById<View>(id).performClick()

    /**
     * Checks the newest dialog's title, presses a button, lets the main looper run queued work,
     * then reports whether the newest dialog, possibly a new one, is showing.
     */
    private fun press(title: String, button: Int = BUTTON_POSITIVE): Boolean {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(title, shadowOf(dialog).title)
        dialog.getButton(button).performClick()
        ShadowLooper.idleMainLooper()
        return ShadowAlertDialog.getLatestAlertDialog().isShowing
    }

    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun showsHeadImageAndScreens() {
        assertNotNull(activity.findViewById<ImageView>(R.id.img_head).drawable)
        val screens = activity.findViewById<RecyclerView>(R.id.screen_rv)
        assertEquals(3, screens.adapter!!.itemCount)
        assertNotNull((screens.getChildAt(0) as ImageView).drawable)
    }

    @Test
    fun applyStartsLauncherAndCloses() {
        click()
        val intent = started()
        assertEquals(LauncherConfig.launcherAction, intent.action)
        assertEquals(LauncherConfig.launcherPackage, intent.`package`)
        assertEquals(activity.packageName, intent.getStringExtra("package"))
        val prefs = activity.getSharedPreferences("temp_file", Context.MODE_PRIVATE)
        // Defaults 1 and 0 make this check fail if either key was never written.
        assertTrue(prefs.getInt("key_rate_index", 1) == 0 && prefs.getLong("key_nav_mil", 0) > 0 && activity.isFinishing)
    }

    @Test
    fun missingLauncherOffersStorePage() {
        // With checking on, Robolectric throws ActivityNotFoundException for intents no activity
        // resolves, and press then requires the missing-launcher dialog.
        shadowOf(activity.application).checkActivities(true)
        click()
        shadowOf(activity.application).checkActivities(false)
        press(missing, BUTTON_NEGATIVE)
        // Reports SDK level 29 for the second attempt; after that, the positive button must lead
        // to the store URI.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        click()
        press(missing)
        assertEquals(store, started().dataString)
        // Once the package is registered, the same click must start the launcher action.
        shadowOf(activity.packageManager).addPackage(LauncherConfig.launcherPackage)
        click()
        assertEquals(LauncherConfig.launcherAction, started().action)
    }

    @Test
    fun noLauncherRetriesOnlyOffline() {
        LauncherConfig.launcherPackage = null
        click()
        // With the default network, no dialog stays showing after the positive button; offline,
        // the newest dialog is still showing.
        assertFalse(press("An error has occurred!!"))
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click()
        assertTrue(press("An error has occurred!!"))
    }

    @Test
    fun moreMenuOpensStorePage() {
        click(R.id.more)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's registered listener directly with its first item rather than clicking
        // the shown menu.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        assertEquals(store, started().dataString)
    }

    @Test
    fun shareSendsStoreLink() {
        click(R.id.txv_share)
        // The started intent carries the share intent in EXTRA_INTENT, and that intent's text must
        // end with this app's id.
        val send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + activity.packageName))
    }
}
