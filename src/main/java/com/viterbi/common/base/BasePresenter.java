/*
 * Empty marker type bounding the presenter parameter of the base classes.
 */
package com.viterbi.common.base;

public interface BasePresenter {
}
