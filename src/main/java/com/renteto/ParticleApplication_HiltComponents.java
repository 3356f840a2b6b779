package com.renteto;

import android.app.Activity;

import com.renteto.data.location.LocationMgr;
import com.renteto.feature.push.dialog.HorizontalWeatherItemPresenter_Factory;
import com.renteto.feature.push.dialog.PushWeatherDialogPushActivity;
import com.renteto.feature.push.dialog.PushWeatherDialogPushActivity_GeneratedInjector;
import com.renteto.feature.push.dialog.PushWeatherDialogPushActivity_MembersInjector;
import com.renteto.feature.push.dialog.VerticalWeatherItemPresenter_Factory;

import java.util.Collections;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's Hilt components, written as Hilt's annotation processor would generate them (no
 * processor runs in this build): the application's component builds an activity-retained one per
 * activity, which builds the activity component that injects the @AndroidEntryPoint activities
 * (PushWeatherDialogPushActivity: its weather presenters and the location manager). The app holds
 * no @HiltViewModel, so the activity's view models come from its default factory.
 */
public final class ParticleApplication_HiltComponents {
    private ParticleApplication_HiltComponents() {
    }

    public static final class SingletonC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    return new ActivityRetainedC();
                }
            };
        }
    }

    static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(activity);
                }
            };
        }
    }

    static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint, PushWeatherDialogPushActivity_GeneratedInjector {
        private final Activity activity;

        ActivityC(Activity activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), null);
        }

        @Override
        public void injectPushWeatherDialogPushActivity(PushWeatherDialogPushActivity instance) {
            LocationMgr locationMgr = LocationMgr.getInstance();
            PushWeatherDialogPushActivity_MembersInjector.injectWeatherItemPresenter(instance,
                    HorizontalWeatherItemPresenter_Factory.newInstance(activity, locationMgr));
            PushWeatherDialogPushActivity_MembersInjector.injectVerticalWeatherItemPresenter(instance,
                    VerticalWeatherItemPresenter_Factory.newInstance(activity, locationMgr));
            PushWeatherDialogPushActivity_MembersInjector.injectLocationMgr(instance, locationMgr);
        }
    }
}
