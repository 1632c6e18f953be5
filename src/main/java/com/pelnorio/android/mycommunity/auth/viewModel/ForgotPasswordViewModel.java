/*
 * Validates an email on the client and, if it passes, sends a password reset request for it,
 * publishing progress as a Resource in loading, success or error form. An invalid email sets a
 * string resource id in emailError and sends nothing, while a valid one clears that error.
 */
package com.pelnorio.android.mycommunity.auth.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.payload.ForgotPasswordRequestPayload;
import com.pelnorio.android.mycommunity.auth.service.ForgotPasswordService;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ForgotPasswordViewModel extends BaseViewModel {

  private final MutableLiveData<Integer> emailError;

  private final MutableLiveData<Resource<Void>> forgotPasswordResult;

  private final ForgotPasswordService forgotPasswordService;

  private String email;

  public ForgotPasswordViewModel(Application application, ForgotPasswordService forgotPasswordService) {
    super(application);

    Preconditions.checkNotNull(forgotPasswordService, "Service can't  be null");
    this.forgotPasswordService = forgotPasswordService;

    emailError = new MutableLiveData<>();

    forgotPasswordResult = new MutableLiveData<>();
  }

  public MutableLiveData<Integer> getEmailError() {
    return emailError;
  }

  public MutableLiveData<Resource<Void>> getForgotPasswordResult() {
    return forgotPasswordResult;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Reads the email last passed to setEmail, and an invalid one returns before any request is
   * built.
   */
  public void requestPasswordReset() {
    if (!validateEmail()) {
      return;
    }

    ForgotPasswordRequestPayload requestPayload = new ForgotPasswordRequestPayload();
    requestPayload.setEmail(email);

    // The call runs on the io scheduler and reports back on the main thread. Loading is set at
    // subscription on the caller's thread, so this method needs to be called from the main thread.
    Disposable disposable = forgotPasswordService.forgotPassword(requestPayload)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {
          forgotPasswordResult.setValue(Resource.loading());
        }
      })
      .subscribe(new Action() {
        @Override
        public void run() throws Exception {
          forgotPasswordResult.setValue(Resource.success(null));
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          Timber.e(throwable, "Couldn't forgot password");
          // Observers get only the resource id, and the cause is logged.
          forgotPasswordResult.setValue(Resource.error(R.string.forgot_password_failed));
        }
      });
    addDisposable(disposable);
  }

  /**
   * Performs the client side validation of the current user email.
   *
   * @return {@code true} if the email is valid.
   */
  private boolean validateEmail() {
    // Clearing the error on success removes an earlier message once the email passes.
    if (ValidationUtils.isValidEmail(email)) {
      emailError.setValue(null);
      return true;
    } else {
      emailError.setValue(R.string.forgot_password_invalid_email);
      return false;
    }
  }
}
