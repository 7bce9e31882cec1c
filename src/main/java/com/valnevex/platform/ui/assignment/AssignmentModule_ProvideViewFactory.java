/*
 * Supplies the view held by an AssignmentModule, and the static provideView lets callers get it
 * without creating a factory object.
 */
package com.valnevex.platform.ui.assignment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentModule_ProvideViewFactory
		implements Factory<AssignmentContract.View> {
	private final AssignmentModule module;

	public AssignmentModule_ProvideViewFactory(AssignmentModule module) {
		this.module = module;
	}

	@Override
	public AssignmentContract.View get() {
		return provideView(module);
	}

	public static AssignmentModule_ProvideViewFactory create(AssignmentModule module) {
		return new AssignmentModule_ProvideViewFactory(module);
	}

	public static AssignmentContract.View provideView(AssignmentModule module) {
		// A null view from the module fails here with an exception instead of reaching the
		// presenter.
		return Preconditions.checkNotNull(
				module.provideView(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
