/*
 * Builds and runs the enter and exit transitions of an impression's view, and plain fade-ins and
 * fade-outs of any view. The five-argument a waits for the impression's view to finish a layout
 * pass and then calls the four-argument a. That method picks the view, reads its measured width
 * and height, builds an AnimationSet for the style number and starts it. The Handler in field a
 * posts the completion callback 500 ms after the start, which matches the duration most styles
 * use, so callers learn when the transition ends without listening to the animation. Style 7 skips
 * animation and runs the callback at once.
 */
package com.chartboost.sdk.impl;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.c_2;
import com.chartboost.sdk.e_2;

public class AnimationManager {
    /**
     * Posts completion callbacks 500 ms after a transition starts; postDelayed runs them on this
     * Handler's looper thread, so a main-thread Handler is needed if callbacks touch views.
     */
    public final Handler a;

    public AnimationManager(Handler handler) {
        this.a = handler;
    }

    /**
     * Validates a style code: 1 through 9 come back boxed and anything else, such as 0, 10 or a
     * negative, comes back as null. For example 4 returns 4 and 12 returns null.
     */
    public static Integer a(int style) {
        return style >= 1 && style <= 9 ? style : null;
    }

    /**
     * Entering variant: delegates with entering set to true, so the transition waits for a layout
     * pass before animating. impressionCallback receives d(impression) when the container yields
     * no view.
     */
    public void a(int style, c_2 impression, Runnable callback, e_2 impressionCallback) {
        this.a(style, impression, callback, true, impressionCallback);
    }

    /**
     * Exiting variant: goes straight to the four-argument a with entering false, without waiting
     * for layout, so the view's current width and height are used right away.
     */
    public void a(int style, c_2 impression, Runnable callback) {
        this.a(style, impression, callback, false);
    }

    // Waits for the impression view to be laid out before starting the transition
    private void a(final int style, final c_2 impression, final Runnable callback, final boolean entering, e_2 impressionCallback) {
        // Style 7 means no animation: the callback runs immediately and nothing waits for layout.
        if (style == 7) {
            if (callback != null) {
                callback.run();
            }

        } else {
            if (impression != null) {
                // Without an impression or container, control falls to the log at the end, and
                // here the callback is not run, unlike in the four-argument a.
                r1 container = impression.z;
                if (container != null) {
                    final View view = container.c();
                    if (view == null) {
                        // impressionCallback is told about the impression here; the completion
                        // callback is not run.
                        impressionCallback.d(impression);
                        CBLogging.a("AnimationManager", "Transition of impression canceled due to lack of view");
                    } else {
                        ViewTreeObserver observer = view.getViewTreeObserver();
                        // If the observer is no longer alive, no listener is registered, so the
                        // transition does not start and the callback does not run.
                        if (observer.isAlive()) {
                            OnGlobalLayoutListener listener = new OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The listener removes itself first so later layout passes
                                    // don't start the transition again; by now the view has a
                                    // measured width and height, which the offsets depend on.
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    AnimationManager.this.a(style, impression, callback, entering);
                                }
                            };
                            observer.addOnGlobalLayoutListener(listener);
                        }
                    }

                    // Returning here keeps the container-missing log below for the case where
                    // impression or container is null.
                    return;
                }
            }

            CBLogging.a("AnimationManager", "Transition of impression canceled due to lack of container");
        }
    }

    /**
     * Builds the AnimationSet for style and starts it on the impression's view. Each null case
     * runs the callback at once, so a caller waiting for it still moves on.
     */
    public void a(int style, c_2 impression, Runnable callback, boolean entering) {
        float fromDelta = 0.0F;
        float toDelta = 0.0F;
        // A 1-to-1 alpha keeps full opacity while the other parts run; style 6 builds a new set
        // without it.
        AlphaAnimation keepAlpha = new AlphaAnimation(1.0F, 1.0F);
        // true makes every animation added to the set share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(keepAlpha);
        if (impression != null) {
            r1 container = impression.z;
            if (container != null) {
                View view = container.c();
                if (view == null) {
                    if (callback != null) {
                        callback.run();
                    }

                    CBLogging.a("AnimationManager", "Transition of impression canceled due to lack of view");
                } else {
                    // For a_5 values 1 and 2 the animation target becomes the container object
                    // itself instead of the view it returns.
                    if (impression.a_5 == 2 || impression.a_5 == 1) {
                        view = impression.z;
                    }

                    // Width and height are read once and built into the offsets; a view not yet
                    // laid out reads 0, which turns every translate and slide distance into 0.
                    float width = view.getWidth();
                    float height = view.getHeight();
                    int ignored = impression.r.b;
                    long duration;
                    Animation animation;
                    // Styles 1 and 3 combine three parts, 4, 5, 8 and 9 slide by a full height or
                    // width, 2 scales, 6 fades, and 7 or an unknown code adds nothing.
                    switch(style) {
                        case 1:
                            if (entering) {
                                // Entering goes from -60 to 0 and exiting from 0 to 60, with half
                                // the width and half the height passed along; the last argument
                                // true is what sets style 1 apart from style 3.
                                animation = new p1(-60.0F, 0.0F, width / 2.0F, height / 2.0F, true);
                            } else {
                                animation = new p1(0.0F, 60.0F, width / 2.0F, height / 2.0F, true);
                            }

                            duration = 500L;
                            animation.setDuration(duration);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            // Scales from 40% to full size on entry and back to 40% on exit,
                            // around the view's top-left corner because no pivot is given.
                            if (entering) {
                                animation = new ScaleAnimation(0.4F, 1.0F, 0.4F, 1.0F);
                            } else {
                                animation = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F);
                            }

                            animation.setDuration(duration);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            if (entering) {
                                // Entering starts 40% of the width to the left and 30% of the
                                // height down; exiting moves a full width right and 30% down. For
                                // a 1000 by 600 view that is in from (-400, 180) and out to (1000,
                                // 180).
                                animation = new TranslateAnimation(-width * 0.4F, 0.0F, height * 0.3F, 0.0F);
                            } else {
                                animation = new TranslateAnimation(0.0F, width, 0.0F, height * 0.3F);
                            }

                            animation.setDuration(duration);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            break;
                        case 2:
                            if (entering) {
                                // Entering is a bounce on a 500 ms base: 0.6 to 1.1 over 300 ms,
                                // then times 0.818 over 100 ms from 300 ms, then times 1.111 over
                                // 50 ms from 400 ms, ending at 450 ms. Scales in a set multiply,
                                // so 1.1 × 0.818 ≈ 0.9 and 0.9 × 1.111 ≈ 1.0, the normal size.
                                animation = new ScaleAnimation(0.6F, 1.1F, 0.6F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                float total = 500F;
                                animation.setDuration(Math.round(0.6F * total));
                                animation.setStartOffset(0L);
                                animation.setFillAfter(true);
                                set.addAnimation(animation);
                                animation = new ScaleAnimation(1.0F, 0.81818175F, 1.0F, 0.81818175F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                animation.setDuration(Math.round(0.19999999F * total));
                                animation.setStartOffset(Math.round(0.6F * total));
                                animation.setFillAfter(true);
                                set.addAnimation(animation);
                                animation = new ScaleAnimation(1.0F, 1.1111112F, 1.0F, 1.1111112F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                animation.setDuration(Math.round(0.099999964F * total));
                                animation.setStartOffset(Math.round(total * 0.8F));
                                animation.setFillAfter(true);
                                set.addAnimation(animation);
                            } else {
                                // Exiting shrinks to nothing around the view's centre over 500 ms.
                                animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                duration = 500L;
                                animation.setDuration(duration);
                                animation.setStartOffset(0L);
                                animation.setFillAfter(true);
                                set.addAnimation(animation);
                            }
                            break;
                        case 3:
                            if (entering) {
                                // Same p1 values as style 1, but with false as the last argument.
                                animation = new p1(-60.0F, 0.0F, width / 2.0F, height / 2.0F, false);
                            } else {
                                animation = new p1(0.0F, 60.0F, width / 2.0F, height / 2.0F, false);
                            }

                            duration = 500L;
                            animation.setDuration(duration);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            if (entering) {
                                animation = new ScaleAnimation(0.4F, 1.0F, 0.4F, 1.0F);
                            } else {
                                animation = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F);
                            }

                            animation.setDuration(duration);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            if (entering) {
                                // Entering starts 30% of the width right and 40% of the height up;
                                // exiting moves 30% right and a full height down.
                                animation = new TranslateAnimation(width * 0.3F, 0.0F, -height * 0.4F, 0.0F);
                            } else {
                                animation = new TranslateAnimation(0.0F, width * 0.3F, 0.0F, height);
                            }

                            animation.setDuration(duration);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            break;
                        case 4:
                            // Slides along y by the full height: entering starts one height above
                            // and ends in place, exiting ends one height above. For a
                            // 600-pixel-high view that is from -600 to 0 in, and from 0 to -600
                            // out.
                            if (entering) {
                                fromDelta = -height;
                            }

                            if (!entering) {
                                toDelta = -height;
                            }

                            animation = new TranslateAnimation(0.0F, 0.0F, fromDelta, toDelta);
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            break;
                        case 5:
                            if (entering) {
                                // Like style 4 but from below: a 600-pixel-high view enters from y
                                // = 600 and exits to y = 600.
                                fromDelta = height;
                            }

                            if (!entering) {
                                toDelta = height;
                            }

                            animation = new TranslateAnimation(0.0F, 0.0F, fromDelta, toDelta);
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            break;
                        case 6:
                            if (entering) {
                                animation = new AlphaAnimation(0.0F, 1.0F);
                            } else {
                                animation = new AlphaAnimation(1.0F, 0.0F);
                            }

                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            // The fade gets a set of its own, without the 1-to-1 alpha added
                            // above.
                            set = new AnimationSet(true);
                            set.addAnimation(animation);
                        // Style 6 falls through to this break. Style 7 and unknown codes leave the
                        // set holding only the 1-to-1 alpha, and an unknown code still starts that
                        // set and posts the callback after 500 ms.
                        case 7:
                        default:
                            break;
                        case 8:
                            if (entering) {
                                // Horizontal slide: entering starts one width to the right and
                                // exiting ends one width to the right.
                                fromDelta = width;
                            }

                            if (!entering) {
                                toDelta = width;
                            }

                            animation = new TranslateAnimation(fromDelta, toDelta, 0.0F, 0.0F);
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                            break;
                        case 9:
                            if (entering) {
                                // Like style 8 on the left side, moving from or to x = -width.
                                fromDelta = -width;
                            }

                            if (!entering) {
                                toDelta = -width;
                            }

                            animation = new TranslateAnimation(fromDelta, toDelta, 0.0F, 0.0F);
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            set.addAnimation(animation);
                    }

                    // Style 7 gets here only when this method is called directly, because the
                    // layout-waiting path returns earlier for it.
                    if (style == 7) {
                        if (callback != null) {
                            callback.run();
                        }
                    } else {
                        if (callback != null) {
                            // The callback is timed by the Handler, not by an animation listener,
                            // so it fires at 500 ms even when a style ends sooner, as style 2
                            // entering does at 450 ms.
                            this.a.postDelayed(callback, 500L);
                        }

                        view.startAnimation(set);
                    }

                }
                return;
            }
        }

        // Reached when impression or container is null; the callback still runs so the caller's
        // sequence continues.
        CBLogging.a("AnimationManager", "Transition of impression canceled due to lack of container");
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Fades over a fixed 500 ms through the method below.
     */
    public void a(boolean visible, View view, com.chartboost.sdk.Model.a options) {
        int ignored = options.b;
        this.a(visible, view, 500L);
    }

    public void a(boolean visible, View view, long duration) {
        // Clearing first stops any running transition so the fade starts fresh instead of mixing
        // with it.
        view.clearAnimation();
        if (visible) {
            // Only fading in sets VISIBLE; fading out leaves visibility as it is, and because only
            // fill-before is set, the view is drawn at its own opacity again when the fade ends.
            view.setVisibility(View.VISIBLE);
        }

        float fromAlpha;
        if (visible) {
            fromAlpha = 0.0F;
        } else {
            fromAlpha = 1.0F;
        }

        float toAlpha;
        if (visible) {
            toAlpha = 1.0F;
        } else {
            toAlpha = 0.0F;
        }

        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(duration);
        // Fill-before applies the starting alpha at once, so a view fading in is not first drawn
        // at full opacity.
        fade.setFillBefore(true);
        view.startAnimation(fade);
    }
}
