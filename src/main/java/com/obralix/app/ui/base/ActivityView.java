/*
 * Marker view type, implemented by BaseActivity and BaseFragment; adds no methods.
 */
package com.obralix.app.ui.base;

public interface ActivityView extends BaseView {
}
