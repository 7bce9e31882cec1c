/*
 * Wraps FragmentManager transactions so screens built from BaseFragment2 can be added, hidden,
 * shown and removed by the tag each fragment reports from getMyTag. The hide-and-add methods store
 * the hidden fragment's tag in the new fragment with setOppressTag. removeFragmentWithShow later
 * reads it back with getOppressTag, finds that fragment and shows it again while removing the
 * current one, so the two calls act as a push and pop pair. Each transaction is committed, which
 * only schedules it to run later on the main thread rather than inside the call.
 */
package com.valnevex.platform.utils;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;

import java.util.List;

/**
 * 注意能够使用{@link R.id#frag_container}的原则为 整个app中只存在一个的模板的形式
 * 即 A->B->C，但是AB不能够同时存在
 */
public class FragmentKit {
    /**
     * 在FM中添加一个Fragment
     */
    public static void addFragment(FragmentManager fm, BaseFragment2 fragment) {
        // Checked first because getMyTag is read from the fragment both in the log line and as the
        // transaction tag.
        if (fragment == null) throw new IllegalArgumentException("要添加的Fragment为NULL");
        Log.d("addFragment", "add Fm的hashCode: --->" + fm + " , fragAdd的Tag：" + fragment.getMyTag());
        // The getMyTag value becomes the fragment's tag in fm, which is how showFragment,
        // findFragmentByTag and removeFragmentWithShow find it later.
        fm.beginTransaction()
                .add(R.id.frag_container, fragment, fragment.getMyTag())
                .commit();
    }

    /**
     * Same as the method above but places the fragment in the given container instead of
     * R.id.frag_container.
     */
    public static void addFragment(FragmentManager fm, @IdRes int containerId, BaseFragment2 fragment) {
        if (fragment == null) throw new IllegalArgumentException("要添加的Fragment为NULL");
        Log.d("addFragment", "add Fm的hashCode: --->" + fm + " , fragAdd的Tag：" + fragment.getMyTag());
        fm.beginTransaction()
                .add(containerId, fragment, fragment.getMyTag())
                .commit();
    }

    /**
     * 添加Fragment 并且需要hide之前的Fragment时，注意这里都是通过Tag，而不是id，
     * 因此这里都使用 fragment.getTag()当成被hide的Fragment的标识
     */
    public static void addFragmentWithHide(BaseFragment2 fragmentAdd, BaseFragment2 fragmentHide) {
        if (fragmentAdd == null) throw new IllegalArgumentException("要Add的Fragment为NULL");
        if (fragmentHide == null) throw new IllegalArgumentException("要Hide的Fragment为NULL");
        // The transaction runs on the manager that holds fragmentHide, so the new fragment joins
        // that same manager; a fragmentHide that is not attached has none and is rejected.
        FragmentManager fm = fragmentHide.getFragmentManager();
        if (fm == null) throw new IllegalArgumentException("FragmentManager为NULL");
        Log.d("addFragmentWithHide", "add Fm的hashCode: --->" + fm + " , fragAdd的Tag：" + fragmentAdd.getMyTag());
        fm.beginTransaction()
                .hide(fragmentHide)
                .add(R.id.frag_container, fragmentAdd, fragmentAdd.getMyTag())
                .commit();
        // Recorded after commit, but commit only schedules the transaction, so the tag is in place
        // before it runs; removeFragmentWithShow needs it to find fragmentHide again.
        fragmentAdd.setOppressTag(fragmentHide.getTag());
    }

    public static void addFragmentWithHide(@IdRes int containerId, BaseFragment2 fragmentAdd, BaseFragment2 fragmentHide) {
        if (fragmentAdd == null) throw new IllegalArgumentException("要Add的Fragment为NULL");
        if (fragmentHide == null) throw new IllegalArgumentException("要Hide的Fragment为NULL");
        FragmentManager fm = fragmentHide.getFragmentManager();
        if (fm == null) throw new IllegalArgumentException("FragmentManager为NULL");
        fm.beginTransaction()
                .hide(fragmentHide)
                .add(containerId, fragmentAdd, fragmentAdd.getMyTag())
                .commit();
        fragmentAdd.setOppressTag(fragmentHide.getTag());
    }

    public static void addFragmentWithHide(FragmentManager fm, BaseFragment2 fragmentAdd) {
        if (fragmentAdd == null) throw new IllegalArgumentException("要Add的Fragment为NULL");
        if (fm == null) throw new IllegalArgumentException("FragmentManager为NULL");
        // 取出fm中的第一个Frag，作为将要被hide的
        BaseFragment2 fragHide = (BaseFragment2) fm.getFragments().get(0);
        fm.beginTransaction()
                .hide(fragHide)
                .add(R.id.frag_container, fragmentAdd, fragmentAdd.getMyTag())
                .commit();
        fragmentAdd.setOppressTag(fragHide.getTag());
    }

    public static void removeFragment(BaseFragment2 fragment) {
        // fragment must be attached, since getActivity is dereferenced without a check.
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        Log.d("removeFragment", "remove Fm的hashCode: --->" + fm);
        fm.beginTransaction().remove(fragment).commit();
    }

    public static void removeFragmentWithShow(BaseFragment2 fragment) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        Log.d("removeFragmentWithShow", "removeShow Fm的hashCode: --->" + fm);
        String tag = fragment.getOppressTag();
        // Looks up the fragment hidden by an addFragmentWithHide or addFragmentWithAnim call
        // through the tag those methods stored; if no fragment has that tag, nothing is removed
        // and only a toast is shown.
        BaseFragment2 fragShow = (BaseFragment2) fm.findFragmentByTag(tag);
        if (fragShow != null) {
            fm.beginTransaction().remove(fragment).show(fragShow).commit();
        } else {
            Toast.makeText(fragment.getContext(), "没有Tag为" + tag + "的Fragment，无法Show", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 其他方法
     */
    public static void fmStackPop(FragmentManager fm, int count) {
        // Each popBackStack call only queues one pop, so count entries are popped later; a count
        // of zero or less does nothing.
        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
    }

    public static <A extends FragmentActivity> A getActivity(BaseFragment2 fragment, Class<A> clazz) {
        if (fragment == null) {
            throw new IllegalArgumentException("当前fragment为NULL");
        }
        // clazz serves only to fix A; the cast is unchecked, so an activity of another type
        // surfaces as a ClassCastException where the caller assigns the result, and a detached
        // fragment gives null.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            return (A) activity;
        } else {
            return null;
        }
    }

    public static void showFragment(FragmentManager fm, BaseFragment2 targetFragment) {
        showFragment(fm, targetFragment, R.id.frag_container);
    }

    /**
     * Makes targetFragment the only visible fragment in fm. For example, with A and B added and B
     * visible, showing A hides both and then shows A in the same transaction, so A ends up visible
     * and B hidden; a target not yet in fm is added to containerId instead.
     */
    public static void showFragment(FragmentManager fm, BaseFragment2 targetFragment, @IdRes int containerId) {
        if (targetFragment == null) throw new IllegalArgumentException("fragment is Null");
        if (fm == null) throw new IllegalStateException("fm is Null");
        FragmentTransaction fmTransaction = fm.beginTransaction();
        List<Fragment> allFragment = fm.getFragments();
        if (allFragment.size() != 0) {
            for (Fragment f : allFragment) {
                fmTransaction.hide(f);
            }
        }
        // Presence is tested by tag rather than by instance.
        if (fm.findFragmentByTag(targetFragment.getMyTag()) == null) {
            fmTransaction.add(containerId, targetFragment, targetFragment.getMyTag());
        } else { // 若目标的targetFragment已经被 add进fm里了.就可以show了
            fmTransaction.show(targetFragment);
        }
        // commitAllowingStateLoss avoids the exception commit throws after the activity has saved
        // its state, at the cost of this change being lost if the activity is recreated.
        fmTransaction.commitAllowingStateLoss();
    }

    /**
     * 带有切换动画的
     */
    public static void addFragmentWithAnim(BaseFragment2 fragmentAdd, BaseFragment2 fragmentHide) {
        if (fragmentAdd == null) throw new IllegalArgumentException("要Add的Fragment为NULL");
        if (fragmentHide == null) throw new IllegalArgumentException("要Hide的Fragment为NULL");
        FragmentManager fm = fragmentHide.getFragmentManager();
        if (fm == null) throw new IllegalArgumentException("FragmentManager为NULL");
        // setCustomAnimations comes before hide and add so the enter animation plays on the added
        // fragment and exit on the hidden one.
        fm.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit)
                .hide(fragmentHide)
                .add(R.id.frag_container, fragmentAdd, fragmentAdd.getMyTag())
                .commit();
        fragmentAdd.setOppressTag(fragmentHide.getTag());
    }

    public static BaseFragment2 findFragmentByTag(FragmentManager fm, Class<?> aClazz) {
        if (fm == null) {
            throw new IllegalStateException("fm is Null");
        }
        // Matches only a fragment whose tag equals the class's simple name; it returns null when
        // none does and throws ClassCastException if the match is not a BaseFragment2.
        return (BaseFragment2) fm.findFragmentByTag(aClazz.getSimpleName());
    }

}
