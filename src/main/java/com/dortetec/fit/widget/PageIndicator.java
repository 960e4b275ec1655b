package com.dortetec.fit.widget;

import android.support.v4.view.ViewPager;

/**
 * The indicator is itself the pager's page change listener. Other listeners must be registered
 * through setOnPageChangeListener to keep receiving events.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
  /**
   * Bind the indicator to a ViewPager.
   *
   * @param view the viewPager object of the view.
   */
  void setViewPager(ViewPager view);

  /**
   * Bind the indicator to a ViewPager.
   *
   * @param view the viewPager object of the view.
   * @param initialPosition the initial page position.
   */
  void setViewPager(ViewPager view, int initialPosition);

  /**
   * <p>Set the current page of both the ViewPager and indicator.</p>
   *
   * @param item the item position in a ViewPager.
   */
  void setCurrentItem(int item);

  /**
   * Set a page change listener which will receive forwarded events.
   *
   * @param listener the page change listener on the viewpager.
   */
  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

  /**
   * Notify the indicator that the data set has changed.
   */
  void notifyDataSetChanged();
}
