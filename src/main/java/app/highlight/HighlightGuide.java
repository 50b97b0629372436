/*
 * Declares a step-by-step highlight guide over a target view. next, getPrevious and remove return
 * the HighLight so calls can chain, and single-method listener interfaces cover show, finish,
 * highlight, skip and click events.
 */
package app.highlight;

import android.view.View;

import zhy.com.highlight.HighLight;

import zhy.com.highlight.view.HightLightView;

/**
 * Steps through a highlight guide. Navigation calls return the HighLight so calls can chain.
 */
public interface HighlightGuide {
  
  HightLightView getHighlight();
  HighLight next() ;
  HighLight getPrevious() ;
  HighLight remove() ;
  View getTargetView();

  interface OnShowListener {
    void onShow();
  }
  interface OnFinishListener {
    void onFinish();
  }
  interface OnHighlightListener {
    void onHighlight(HightLightView highlightView);
  }
  interface OnSkipListener {
    void onSkip();
  }
  interface OnHighlightClickListener {
    void onClick(HightLightView highlightView, View targetView, View childView);
  }

}
