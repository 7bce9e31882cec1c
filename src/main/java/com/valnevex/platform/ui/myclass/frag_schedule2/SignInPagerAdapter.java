package com.valnevex.platform.ui.myclass.frag_schedule2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of Frag_Schedule2: the sign-in page at index 0 and the record page at index 1.
 */
public class SignInPagerAdapter extends FragmentPagerAdapter {

    private SignIn_Page mSignInPage;
    private SignIn_Record mSignInRecord;

    public SignInPagerAdapter(FragmentManager fm, SignIn_Page signInPage, SignIn_Record signInRecord) {
        super(fm);
        mSignInPage = signInPage;
        mSignInRecord = signInRecord;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? mSignInPage : mSignInRecord;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
