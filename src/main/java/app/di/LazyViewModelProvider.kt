package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.components.ComponentManager
import app.internal.GeneratedComponentProvider

class LazyViewModelProvider(private val owner: ComponentActivity) : Any(),
    GeneratedComponentProvider {
    private val factoryActivity: ComponentActivity = owner
    private val lock = Any()

    @Volatile
    private var component: ComponentManager? = null

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the inner check stops
     * concurrent callers from creating it twice.
     */
    override fun getComponent(): Any? {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component =
                        createViewModelProvider(owner, factoryActivity)[ComponentViewModel::class.java].componentManager
                }
            }
        }
        return component
    }

    companion object {
        @JvmStatic
        fun createViewModelProvider(
            owner: ComponentActivity,
            factoryActivity: ComponentActivity
        ): ViewModelProvider {
            // Backed by the owner's store, so repeated lookups by class return the same instance.
            return ViewModelProvider(
                owner.viewModelStore,
                ViewModelFactory(factoryActivity),
                owner.defaultViewModelCreationExtras
            )
        }
    }
}
