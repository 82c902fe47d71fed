/*
 * Only joins the paywall content provider, several activity entry points, CloseAction and
 * GeneratedComponent; it declares no members itself.
 */
package app.init;

import app.di.ActivityEntryPoint;
import app.di.ActivityInjectorEntryPoint;

import com.teldetro.aresx.core.provider.PayWallProvider;

import dagger.hilt.internal.GeneratedComponent;

import app.di.ViewModelFactoryEntryPoint;

public abstract class ProviderBase implements PayWallProvider.PayWallContentProvider, ActivityEntryPoint, ActivityInjectorEntryPoint, GeneratedComponent, CloseAction, ViewModelFactoryEntryPoint {

}
