/*
 * Dagger module that supplies the view given to its constructor wherever the contract's View is
 * injected.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import dagger.Module;
import dagger.Provides;

@Module
public class PictureBookRecordModule {

	private PictureBookRecordContract.View mView;

	public PictureBookRecordModule(PictureBookRecordContract.View view) {
		this.mView = view;
	}

	@Provides
	public PictureBookRecordContract.View provide() {
		return mView;
	}
}
