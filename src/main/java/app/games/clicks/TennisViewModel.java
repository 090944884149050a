/*
 * Lifecycle ViewModel subclass with no fields or methods of its own.
 */
package app.games.clicks;

import androidx.lifecycle.ViewModel;

public class TennisViewModel extends ViewModel {
}
