/*
 * Base for presenters that hold a view and a context, plus the reflection that builds presenters
 * for a screen. inject reads the owner's CreatePresenter list and instantiates each class. It
 * attaches the owner as view only when the owner implements that presenter's view type, then fills
 * the owner's PresenterVariable fields by type. The returned list holds every created presenter.
 */
package com.jalnorel.sbr.mvp;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP Presenter 基类
 */
public class BasePresenter<V extends BaseMvpView> {

    public V mView;

    /**
     * The host activity.
     */
    public Context mContext;

    public BasePresenter() {
    }

    /**
     * The view is null when the owner does not implement this presenter's view type.
     */
    public void attach(V view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * Drops both references, so the presenter holds neither the view nor the context afterwards.
     */
    public void detach() {
        mView = null;
        mContext = null;
    }

    /**
     * Creates the presenters named by the owner's {@link CreatePresenter}, attaches the owner and
     * context to each, and sets them into the owner's {@link PresenterVariable} fields by type.
     */
    @SuppressWarnings("unchecked")
    public static List<BasePresenter> inject(Object owner, Context context) {
        List<BasePresenter> presenters = new ArrayList<>();
        CreatePresenter create = owner.getClass().getAnnotation(CreatePresenter.class);
        if (create == null) {
            // An owner without CreatePresenter gets an empty list, and none of its fields are
            // touched.
            return presenters;
        }
        for (Class<? extends BasePresenter> clazz : create.presenter()) {
            try {
                // newInstance needs an accessible no-argument constructor; a failure is rethrown
                // as IllegalStateException.
                BasePresenter presenter = clazz.newInstance();
                Class<?> viewType = getViewType(clazz);
                presenter.attach(viewType.isInstance(owner) ? (BaseMvpView) owner : null, context);
                presenters.add(presenter);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create presenter " + clazz.getName(), e);
            }
        }
        // Walks the owner's class and its superclasses, so annotated fields in a base class are
        // filled too. Each field takes the first presenter, in CreatePresenter order, that its
        // type accepts; a field that matches none keeps its value.
        for (Class<?> type = owner.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(PresenterVariable.class)) {
                    continue;
                }
                for (BasePresenter presenter : presenters) {
                    if (field.getType().isInstance(presenter)) {
                        try {
                            field.setAccessible(true);
                            field.set(owner, presenter);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException("Cannot set presenter field " + field.getName(), e);
                        }
                        break;
                    }
                }
            }
        }
        return presenters;
    }

    /**
     * The V type argument declared by the presenter class or one of its superclasses.
     */
    private static Class<?> getViewType(Class<?> clazz) {
        // Example: for LoginPresenter extends BasePresenter<LoginView>, the generic superclass of
        // LoginPresenter is BasePresenter<LoginView>, so LoginView is returned. A type argument
        // that is not a plain class, such as a type variable, stops the search, and BaseMvpView is
        // used instead.
        for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BasePresenter.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                break;
            }
        }
        return BaseMvpView.class;
    }
}
