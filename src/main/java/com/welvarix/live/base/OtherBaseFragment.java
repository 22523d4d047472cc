package com.welvarix.live.base;

import androidx.fragment.app.Fragment;

/**
 * Older plain base fragment: subclasses inflate and set up their own view in onCreateView.
 */
public abstract class OtherBaseFragment extends Fragment {
}
