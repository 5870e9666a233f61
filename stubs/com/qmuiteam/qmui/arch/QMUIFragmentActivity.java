/*
 * Stand-in for QMUIFragmentActivity of com.qmuiteam:arch, which the registry doesn't serve: the
 * skin-holding activity of QMUIActivity, which is all that BaseFragmentActivity calls.
 */
package com.qmuiteam.qmui.arch;

public class QMUIFragmentActivity extends QMUIActivity {
}
