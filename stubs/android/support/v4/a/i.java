package android.support.v4.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its shrunk name: it hands each call on to the
 * real android.support.v4.app.Fragment, whose lifecycle calls the shrunk names.
 */
public class i extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        r();
    }

    /** onResume */
    public void r() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        f();
    }

    /** onDestroyView */
    public void f() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        t();
    }

    /** onDestroy */
    public void t() {
        super.onDestroy();
    }

    /** getContext */
    public Context i() {
        return getContext();
    }

    /** getActivity */
    public FragmentActivity j() {
        return getActivity();
    }
}
