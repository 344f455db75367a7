/*
 * Runs the first onboarding screen. onCreate sets the button texts from a randomly chosen test
 * version, styles the login and agreement texts with spans, builds a three-slide pager, and plays
 * an entry animation for the bottom card, the dots and the agreement text. Auto-sliding is a chain
 * of delayed tasks. scheduleSlideAnimation posts a runnable that fake-drags the pager, and
 * continueAutoSlide and moveToAdjacentSlide pick the next slide and schedule it, reversing at
 * either end. The state slideRunnable, slideAnimator and autoSlideForward is shared by these
 * methods. onResume starts the chain, and onPause or any touch on the pager cancels it.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import b.n.a.v;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.abtesting.TestAndTarget;
import com.dranonia.tormerex.abtesting.TestDefaults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartupCardsActivity extends BaseLoginActivity {

    @BindView(R.id.btnStartupCreateAccount)
    public Button buttonSignup;
    @BindView(R.id.btnSignInWithFacebook)
    public Button loginFbBtn;
    @BindView(R.id.textViewLogin)
    public TextView textViewLogin;
    @BindView(R.id.msgIAgree)
    public TextView textViewAgree;
    @BindView(R.id.imageViewLogo)
    public ImageView imageViewLogo;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.dotsLayout)
    public LinearLayout dotsLayout;
    @BindView(R.id.rootLayout)
    public View content;
    @BindView(R.id.bottom_area)
    public CardView cardView;
    @BindView(R.id.createAccWithLabel)
    public View createAccWithLabel;

    public TestAndTarget testAndTarget;
    public SlidePagerAdapter pagerAdapter;
    public ViewPager.OnPageChangeListener pageListener;

    /**
     * Created with the activity, so it posts to that thread's looper, and the delayed slide tasks
     * run there.
     */
    public Handler handler = new Handler();
    /**
     * Holds the pending slide task and the running slide animation so cancelSlideAnimation can
     * stop either one. Each is null when nothing is pending.
     */
    public Runnable slideRunnable;
    public ValueAnimator slideAnimator;
    /**
     * Direction of the last slide that started, reused by onResume so sliding continues the same
     * way after a pause.
     */
    public boolean autoSlideForward = true;

    @Override
    public String getSeoTitle() {
        return getString(R.string.seo_title_create_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("onCreate: savedInstanceState = %s", new Object[]{savedInstanceState});
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_startup_cards);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With a translucent status bar the content draws underneath it, so the logo is padded
            // down by the bar's height to stay visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // move the logo under the statusBar
            imageViewLogo.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        appTracker.trackScreen("Main Page", "Homepage", (Map) null);

        // Only VS_2 shows the extra label and switches both buttons to the shorter texts. Every
        // other version, including the default passed as fallback, keeps the full texts.
        TestAndTarget.TestAndTargetVersion version = testAndTarget.getRandomTestAndTargetVersion(
                "myCfxAndroidCreateAccCopy", "createAccCopyExperience",
                TestDefaults.DEFAULT_VERSION.intValue());
        createAccWithLabel.setVisibility(
                version == TestAndTarget.TestAndTargetVersion.VS_2 ? View.VISIBLE : View.GONE);

        int btnCreateAccText = R.string.btn_create_free_account;
        int loginFBText = R.string.btn_sign_in_with_facebook;
        if (version == TestAndTarget.TestAndTargetVersion.VS_2) {
            btnCreateAccText = R.string.btn_email;
            loginFBText = R.string.label_FB;
        }
        buttonSignup.setText(btnCreateAccText);
        loginFbBtn.setText(loginFBText);

        // Tint lists are applied through ViewCompat only on API 21 and 22.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewCompat.setBackgroundTintList(loginFbBtn, androidx.core.content.ContextCompat.getColorStateList(this, R.color.fb_btn_tint_list));
            ViewCompat.setBackgroundTintList(buttonSignup, androidx.core.content.ContextCompat.getColorStateList(this, R.color.green_btn_tint_list));
        }

        // The styled part is appended, then found again with indexOf. If the earlier text already
        // contains the same string, the span lands on that first copy.
        String spanLoginMessage = getResources().getString(R.string.msg_login_p2);
        textViewLogin.append(spanLoginMessage);
        int startIndex = textViewLogin.getText().toString().indexOf(spanLoginMessage);
        ((Spannable) textViewLogin.getText()).setSpan(new TextAppearanceSpan(this,
                        R.style.LightBlueText), startIndex,
                startIndex + spanLoginMessage.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        String iAgreeSpan = getResources().getString(R.string.msg_i_agree_p2);
        textViewAgree.append(iAgreeSpan);
        int agreeStart = textViewAgree.getText().toString().indexOf(iAgreeSpan);
        // append switches the TextView to an editable buffer, which is what makes this Spannable
        // cast hold.
        Spannable sbAgree = (Spannable) textViewAgree.getText();
        // The inclusive flags let text inserted at either edge of the span take on the style. The
        // underline uses flags 0.
        sbAgree.setSpan(new TextAppearanceSpan(this, R.style.LightWhiteText), agreeStart,
                agreeStart + iAgreeSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sbAgree.setSpan(new UnderlineSpan(), agreeStart,
                agreeStart + iAgreeSpan.length(), 0);

        // Runs only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            k.a.a.a_2.a(getApplicationContext()).a(0);
        }

        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        List<Fragment> slides = new ArrayList<>();
        slides.add(SlideFragment.newInstance(0));
        slides.add(SlideFragment.newInstance(1));
        slides.add(SlideFragment.newInstance(2));
        // getCount reads this list's size, so the list must be assigned before the count is used
        // and before setAdapter.
        pagerAdapter.fragments = slides;
        b.A.T.a(dotsLayout, pagerAdapter.getCount());
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        final int resLight = androidx.core.content.ContextCompat.getColor(this, R.color.color_primary);
        final int resDark = androidx.core.content.ContextCompat.getColor(this, R.color.color_primary_dark);
        pageListener = new StartupPageChangeListener(this, argbEvaluator, resLight, resDark);
        // The listener is registered before the adapter is set and is removed again in onDestroy.
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(pagerAdapter);

        // Any touch stops a pending or running auto-slide. Returning false leaves the event to the
        // pager, so manual swipes still work.
        viewPager.setOnTouchListener((view, event) -> {
            cancelSlideAnimation();
            return false;
        });

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // For a portrait 1080x1920 display the card starts 960 px down, using integer halving. In
        // landscape it starts a full screen height down.
        float translationY = outMetrics.heightPixels;
        if (outMetrics.heightPixels > outMetrics.widthPixels) {
            translationY = outMetrics.heightPixels / 2;
        }

        // With a single value, the animation starts from the translation the card has when the set
        // starts and ends at 0. The start position is assigned just before the set starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "translationY", 0);
        animator.setDuration(500).setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(100);

        // The dots and agreement text start fully transparent and fade in to 0.8 alpha. The delays
        // stagger the entry: card at 100 ms, agreement at 400 ms, dots at 800 ms.
        ObjectAnimator animDots = ObjectAnimator.ofFloat(dotsLayout, "alpha", 0.8f);
        animDots.setDuration(250);
        animDots.setStartDelay(800);

        ObjectAnimator animAgree = ObjectAnimator.ofFloat(textViewAgree, "alpha", 0.8f);
        animAgree.setDuration(250);
        animAgree.setStartDelay(400);
        dotsLayout.setAlpha(0);
        textViewAgree.setAlpha(0);

        cardView.setTranslationY(translationY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animDots, animAgree);
        set.start();
    }

    @Override
    public void onDestroy() {
        viewPager.removeOnPageChangeListener(pageListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        cancelSlideAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sliding resumes from the current page in the last direction used.
        scheduleSlideAnimation(viewPager.getCurrentItem(), autoSlideForward);
    }

    @OnClick(R.id.btnSignInWithFacebook)
    public void onSignInWithFacebook() {
        startFacebookLogin();
    }

    public void doCreateAccount(View v) {
        logFacebookEvent("create_free_account_1");
        navigateTo(CreateAccountActivity.class);
    }

    @OnClick(R.id.textViewLogin)
    public void doLogin(View v) {
        navigateTo(DranoniaLoginActivity.class);
    }

    @Override
    public String getScreenPath() {
        return "/account/signup";
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name. When it is not found the result stays 0, so the
        // logo gets no top padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Static entry point that forwards the finished slide's position and direction to
     * moveToAdjacentSlide.
     */
    public static void continueAutoSlide(StartupCardsActivity activity, int position, boolean forward) {
        activity.moveToAdjacentSlide(position, forward);
    }

    /**
     * Posts a task that runs after 3000 ms. Each call replaces slideRunnable, so
     * cancelSlideAnimation removes only the most recent task.
     */
    public final void scheduleSlideAnimation(final int position, final boolean forward) {
        slideRunnable = () -> {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            // Example: a width of 1080 px at density 3 gives 180. Going forward negates this to
            // -180, a leftward drag toward the next page.
            float halfX = viewPager.getWidth() / outMetrics.density / 2;
            float fullX = forward ? -halfX : halfX;
            autoSlideForward = forward;
            slideAnimator = ValueAnimator.ofFloat(0, fullX);
            slideAnimator.setInterpolator(new AccelerateInterpolator(2.0f));
            slideAnimator.setDuration(1000);
            // On each frame, a fake drag is started if none is active. The current animated value
            // is then passed to fakeDragBy.
            slideAnimator.addUpdateListener(animation -> {
                if (!viewPager.isFakeDragging()) {
                    viewPager.beginFakeDrag();
                }
                viewPager.fakeDragBy(((float) animation.getAnimatedValue()));
            });
            // The listener gets the target position and direction of this slide.
            slideAnimator.addListener(new AutoSlideAnimatorListener(this, position, forward));
            slideAnimator.start();
        };
        handler.postDelayed(slideRunnable, 3000);
    }

    /**
     * Example with 3 slides: (0, false) goes to 1 forward, because position 0 forces the forward
     * branch. (1, true) goes to 2. (2, true) has no next slide and turns back to 1. (1, false)
     * goes to 0. With an empty adapter nothing is scheduled.
     */
    public final void moveToAdjacentSlide(int position, boolean forward) {
        if (forward || position == 0) {
            int inc = position + 1;
            if (inc < pagerAdapter.getCount()) {
                scheduleSlideAnimation(inc, true);
                return;
            }
        }
        if (!forward || position == pagerAdapter.getCount() - 1) {
            int dec = position - 1;
            if (dec >= 0) {
                scheduleSlideAnimation(dec, false);
            }
        }
    }

    /**
     * May be called when nothing is pending. Each part is stopped only if present, and both
     * references are cleared so a later schedule starts fresh.
     */
    public final void cancelSlideAnimation() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        if (slideRunnable != null) {
            handler.removeCallbacks(slideRunnable);
            slideRunnable = null;
        }
    }

    /**
     * The count and items come straight from the fragments list, so any position outside it makes
     * list.get throw.
     */
    private static class SlidePagerAdapter extends v {
        public List<Fragment> fragments = new ArrayList<>();

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public static class SlideFragment extends Fragment {
        /**
         * The index is stored in the arguments, so the fragment can rebuild its content when the
         * system recreates it.
         */
        public static SlideFragment newInstance(int slideIdx) {
            SlideFragment f = new SlideFragment();
            Bundle args = new Bundle();
            args.putInt("slide_index", slideIdx);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // A missing argument reads as 0. An index outside 0 to 2 leaves both ids at -1, and
            // the method returns a null view.
            int idx = getArguments().getInt("slide_index", 0);
            int drawableId = -1;
            int stringId = -1;

            switch (idx) {
                case 0:
                    drawableId = R.drawable.img_fox_getting_started_1;
                    stringId = R.string.gs_due_date;
                    break;
                case 1:
                    drawableId = R.drawable.img_fox_getting_started_2;
                    stringId = R.string.gs_open_recalls;
                    break;
                case 2:
                    drawableId = R.drawable.img_fox_getting_started_3;
                    stringId = R.string.gs_service_history;
                    break;
            }

            View view = null;
            if (stringId != -1) {
                view = inflater.inflate(R.layout.fragment_gs, container, false);
                ImageView drawing = view.findViewById(R.id.imageViewDrawing);
                drawing.setImageResource(drawableId);
                TextView message = view.findViewById(R.id.textViewMessage);
                message.setText(stringId);
            }
            return view;
        }
    }
}
