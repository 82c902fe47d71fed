/*
 * Creates a component once per instance and caches it. The first call to generatedComponent takes
 * the lock and builds a ViewModelProvider on the owner's view-model store with a ViewModelFactory.
 * It asks that provider for a ComponentViewModel and keeps its componentManager. Later calls
 * return the cached value.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.init.AppComponent
import dagger.hilt.internal.GeneratedComponentManager

class LazyViewModelProvider(@JvmField val owner: ComponentActivity) : Any(),
    GeneratedComponentManager<Any> {
    @JvmField val factoryActivity: ComponentActivity = owner
    private val lock = Any()

    @Volatile
    private var component: AppComponent? = null

    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component =
                        createViewModelProvider(owner, factoryActivity)[ComponentViewModel::class.java].componentManager
                }
            }
        }
        return component!!
    }

    companion object {
        @JvmStatic
        fun createViewModelProvider(
            owner: ComponentActivity,
            factoryActivity: ComponentActivity
        ): ViewModelProvider {
            return ViewModelProvider(
                owner.viewModelStore,
                ViewModelFactory(factoryActivity),
                owner.defaultViewModelCreationExtras
            )
        }
    }
}
