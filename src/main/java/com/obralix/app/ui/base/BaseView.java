/*
 * Empty root type that presenters are parameterised with as their view.
 */
package com.obralix.app.ui.base;

public interface BaseView {
}
