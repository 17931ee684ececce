/*
 * Adds nothing to NavHostFragment, so it behaves exactly like its parent.
 */
package com.cyratra.smartui.view;

import androidx.navigation.fragment.NavHostFragment;

public class FixNavHostFragment extends NavHostFragment {
}
