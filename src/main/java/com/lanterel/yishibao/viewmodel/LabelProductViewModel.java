/*
 * Empty ViewModel with no state or methods of its own.
 */
package com.lanterel.yishibao.viewmodel;

import androidx.lifecycle.ViewModel;

public class LabelProductViewModel extends ViewModel {
}
