package app.base;

import androidx.fragment.app.Fragment;

/** The common base of the app's screens; listeners cast it to the screen they serve. */
public class BaseFragment extends Fragment {
}
