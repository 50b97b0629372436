package com.sylatia.revenue.ui.base;

import com.sylatia.haoxilib.activity.BaseFragment;

/**
 * 应用内所有界面 Fragment 的根类：主界面的 Tab 与 ContainerViewActivity 按 Action 承载的 Fragment。
 */
public abstract class ActionFragment extends BaseFragment {
}
