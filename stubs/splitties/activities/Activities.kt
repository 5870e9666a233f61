/*
 * Stand-in for splitties' activities module (splitties.activities), which the registry does not
 * serve: called members only.
 */
package splitties.activities

import android.content.Context
import android.content.Intent

/** Starts the activity A, after letting configIntent fill the intent. */
inline fun <reified A : android.app.Activity> Context.start(configIntent: Intent.() -> Unit = {}) {
    startActivity(Intent(this, A::class.java).apply(configIntent))
}
