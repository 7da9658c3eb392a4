// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): the base class that the support library's loaders keep in a ViewModelStore.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
