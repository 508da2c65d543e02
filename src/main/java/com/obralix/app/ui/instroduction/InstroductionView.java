/*
 * View contract for the introduction screen; it only inherits ActivityView.
 */
package com.obralix.app.ui.instroduction;

import com.obralix.app.ui.base.ActivityView;

public interface InstroductionView extends ActivityView {
}
