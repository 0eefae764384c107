/*
 * Plays a Lottie splash animation. When it ends, a LoginActivity host is sent either to its
 * logged-in flow or to its login screen, depending on the stored ps_is_logged_in flag.
 */
package com.solralio.partnersapp.app.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.solralio.partnersapp.R
import com.solralio.partnersapp.login.LoginActivity
import app.prefs.AppConfig
import app.view.ViewIds

class SplashFragment : Fragment(), Animator.AnimatorListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_splash, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the three lookups finds the same animation view. Setting the animation, adding
        // this listener and then playing must keep this order so that onAnimationEnd fires.
        requireView()
            .findViewById<LottieAnimationView>(ViewIds.splash_animation)
            ?.setAnimation(R.raw.partner)
        requireView().findViewById<LottieAnimationView>(ViewIds.splash_animation)?.addAnimatorListener(this);
        requireView().findViewById<LottieAnimationView>(ViewIds.splash_animation)?.playAnimation();
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Hosts other than LoginActivity get no navigation, so the splash simply stays on screen
        // after the animation.
        if (getActivity() != null && getActivity() is LoginActivity) {
            if (AppConfig.getInstance().getBoolean("ps_is_logged_in")) {
                (getActivity() as LoginActivity).onUserLoggedIn(false)
            } else {
                (getActivity() as LoginActivity).showLoginScreen()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
