package app.highlight;

import android.view.View;

import app.guide.GuideBuilder;

import com.sylatia.haoxilib.ui.highlight.view.HightLightView;

/**
 * Steps through a highlight guide. Navigation calls return the GuideBuilder so calls can chain.
 */
public interface HighlightGuide {
  
  HightLightView getHighlight();
  GuideBuilder next() ;
  GuideBuilder getPrevious() ;
  GuideBuilder remove() ;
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
