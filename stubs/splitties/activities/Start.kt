// Stand-in for splitties' activities helper (splitties.activities.start; splitties is not served
// by the registry).
package splitties.activities

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts activity [A], the intent first given to [configIntent].
 */
inline fun <reified A : Activity> Context.start(configIntent: Intent.() -> Unit = {}) {
    startActivity(Intent(this, A::class.java).apply(configIntent))
}
