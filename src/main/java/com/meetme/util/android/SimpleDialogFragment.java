package com.meetme.util.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.wondrous.sns.android.app.SnsAlertDialogBuilder;

/**
 * A simple dialog fragment that has very basic functionality for allowing displaying a dialog or
 * warning to a user. An associated
 * {@link SimpleDialogFragment.Builder} is provided to assist in building the dialog.
 *
 * <strong>This class uses
 * {@link FragmentUtils#notifyTarget(Intent, Fragment, int)} to report its result.</strong>
 * The fragment result is set using the actual code used to dismiss the dialog.
 */
public class SimpleDialogFragment extends AppCompatDialogFragment {

  @Deprecated
  public interface SimpleDismissListener {
    @Deprecated
    void onSimpleDialogFragmentDismissed();
  }

  /**
   * A convenience builder interface for assisting in setting up the {@link SimpleDialogFragment}.
   */
  public static class Builder {
    /**
     * The configuration that is used to show this simple dialog.
     */
    public static class Config implements Parcelable {

      /**
       * title and titleId are both kept. onCreateDialog prefers titleId when it is not
       * NO_RESOURCE, and the same holds for message and messageId.
       */
      @Nullable
      /**
       * The title of the dialog. {@code null} if the string resource was instead given.
       */
      public String title;

      /**
       * The message of the dialog. {@code null} if the string resource was instead given.
       */
      @Nullable
      public CharSequence message;

      /**
       * @see Builder#setTitle(int)
       */
      @StringRes
      public int titleId;

      /**
       * @see Builder#setMessage(int)
       */
      @StringRes
      public int messageId;

      @StringRes
      public int positiveStringId;

      @StringRes
      public int neutralStringId;

      @StringRes
      public int negativeStringId;

      @Nullable
      public String resultKey;

      @DrawableRes
      public int iconId;

      @StyleRes
      public int themeResId;

      public boolean cancelable;

      public boolean htmlFormatTitle;

      public boolean htmlFormatMessage;

      /**
       * Default constructor for restoring a parcel or serialized object.
       */
      public Config() {
        // NO_RESOURCE (-1) marks an unset resource. 0 is not used for that, except for themeResId,
        // where 0 is the default.
        positiveStringId = NO_RESOURCE;
        neutralStringId = NO_RESOURCE;
        negativeStringId = NO_RESOURCE;
        resultKey = null;
        titleId = NO_RESOURCE;
        messageId = NO_RESOURCE;
        iconId = NO_RESOURCE;
        themeResId = 0;
        cancelable = true;
        htmlFormatTitle = false;
        htmlFormatMessage = false;
      }

      /**
       * Creates a config without applying the default values.
       */
      public Config(int unused) {
      }

      /**
       * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a
       * field needs the same change in both places.
       */
      public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel parcel) {
          // This starts from the defaulting constructor, but every field is overwritten from the
          // parcel.
          Config config = new Config();
          config.title = parcel.readString();
          config.message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
          config.titleId = parcel.readInt();
          config.messageId = parcel.readInt();
          config.positiveStringId = parcel.readInt();
          config.neutralStringId = parcel.readInt();
          config.negativeStringId = parcel.readInt();
          config.iconId = parcel.readInt();
          config.themeResId = parcel.readInt();
          config.cancelable = parcel.readByte() != 0;
          config.htmlFormatTitle = parcel.readByte() != 0;
          config.htmlFormatMessage = parcel.readByte() != 0;
          config.resultKey = parcel.readString();
          return config;
        }

        @Override
        public Config[] newArray(int size) {
          return new Config[size];
        }
      };

      @Override
      public final int describeContents() {
        return 0;
      }

      @Override
      public final void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        TextUtils.writeToParcel(message, out, 0);
        out.writeInt(titleId);
        out.writeInt(messageId);
        out.writeInt(positiveStringId);
        out.writeInt(neutralStringId);
        out.writeInt(negativeStringId);
        out.writeInt(iconId);
        out.writeInt(themeResId);
        // The primitive flag is autoboxed for the comparison, and is written as 1 for true, 0 for
        // false.
        out.writeByte((byte) (Boolean.TRUE.equals(cancelable) ? 1 : 0));
        out.writeByte((byte) (Boolean.TRUE.equals(htmlFormatTitle) ? 1 : 0));
        out.writeByte((byte) (Boolean.TRUE.equals(htmlFormatMessage) ? 1 : 0));
        out.writeString(resultKey);
      }
    }

    // The configuration to build
    public final Config mConfig = new Config();

    /**
     * Give a title Id for the dialog title.
     *
     * @param id The resource Id of the title
     */
    public final Builder setTitle(@StringRes int id) {
      mConfig.titleId = id;
      // Each setter also clears the matching HTML flag, so text set here is shown literally.
      mConfig.htmlFormatTitle = false;
      return this;
    }

    /**
     * Give a raw title for the dialog title.
     *
     * @param title The String title
     */
    public final Builder setTitle(String title) {
      mConfig.title = title;
      mConfig.htmlFormatTitle = false;
      return this;
    }

    /**
     * Give a message Id for the dialog message.
     *
     * @param id The resource Id of the message
     */
    public final Builder setMessage(@StringRes int id) {
      mConfig.messageId = id;
      mConfig.htmlFormatMessage = false;
      return this;
    }

    /**
     * Give a raw message for the dialog message.
     *
     * @param message The String message
     */
    public final Builder setMessage(String message) {
      mConfig.message = message;
      mConfig.htmlFormatMessage = false;
      return this;
    }

    /**
     * Label of the positive button; without one the dialog has no positive button.
     *
     * @param id The resource Id of the label
     */
    public final Builder setPositiveStringId(@StringRes int id) {
      mConfig.positiveStringId = id;
      return this;
    }

    /**
     * Label of the negative button; without one the dialog has no negative button.
     *
     * @param id The resource Id of the label
     */
    public final Builder setNegativeStringId(@StringRes int id) {
      mConfig.negativeStringId = id;
      return this;
    }

    /**
     * Label of the neutral button; without one the dialog has no neutral button.
     *
     * @param id The resource Id of the label
     */
    public final Builder setNeutralStringId(@StringRes int id) {
      mConfig.neutralStringId = id;
      return this;
    }

    /** Same as {@link #setPositiveStringId(int)}. */
    public final Builder setPositiveButton(@StringRes int id) {
      return setPositiveStringId(id);
    }

    /** Same as {@link #setNegativeStringId(int)}. */
    public final Builder setNegativeButton(@StringRes int id) {
      return setNegativeStringId(id);
    }

    /** Same as {@link #setPositiveStringId(int)}. */
    public final Builder setPositive(@StringRes int id) {
      return setPositiveStringId(id);
    }

    /** Same as {@link #setNegativeStringId(int)}. */
    public final Builder setNegative(@StringRes int id) {
      return setNegativeStringId(id);
    }

    /** Same as {@link #setPositiveStringId(int)}. */
    public final Builder setPositiveTextBtn(@StringRes int id) {
      return setPositiveStringId(id);
    }

    /** Same as {@link #setNegativeStringId(int)}. */
    public final Builder setNegativeTextBtn(@StringRes int id) {
      return setNegativeStringId(id);
    }

    /**
     * Key under which the dialog reports the clicked button (in "KEY_RESULT") to the parent
     * fragment manager's fragment-result listeners; without one the request code is the key.
     */
    public final Builder setResultKey(@Nullable String resultKey) {
      mConfig.resultKey = resultKey;
      return this;
    }

    /** Whether back presses and touches outside may cancel the dialog (true by default). */
    public final Builder setCancelable(boolean cancelable) {
      mConfig.cancelable = cancelable;
      return this;
    }

    /**
     * Create an instance of the {@link SimpleDialogFragment} class.
     *
     * @return Returns the {@link SimpleDialogFragment} with the associated settings.
     */
    public SimpleDialogFragment create() {
      // Bundle the configuration
      SimpleDialogFragment fragment = new SimpleDialogFragment();
      Bundle args = new Bundle();
      // The config goes into the fragment arguments so that it is read back in onCreate, including
      // after recreation.
      args.putParcelable(ARG_CONFIG, mConfig);
      fragment.setArguments(args);

      return fragment;
    }

    /**
     * Show the {@link SimpleDialogFragment} built from this builder.
     *
     * @param fm The fragment manager to show the dialog from.
     * @param tag The tag associated with the fragment.
     */
    public final void show(FragmentManager fm, String tag) {
      create().show(fm, tag);
    }

    /**
     * Show and commit the {@link SimpleDialogFragment} in the given fragment manager if it's not
     * already present.
     *
     * @param fm The fragment manager to show the dialog from.
     * @param tag The tag associated with the fragment.
     * @param requestCode The request code for the fragment.
     */
    @Deprecated
    public final void showNowIfMissing(FragmentManager fm, String tag, int requestCode) {
      Fragment fragment = fm.findFragmentByTag(tag);
      // When a fragment with this tag already exists, nothing is shown and the request code is not
      // changed.
      if (fragment != null) {
        SimpleDialogFragment dialog = (SimpleDialogFragment) fragment;
        return;
      }
      SimpleDialogFragment dialog = create();
      dialog.setRequestCode(requestCode);
      dialog.showNow(fm, tag);
    }

    /**
     * Show the {@link SimpleDialogFragment} built from this builder and also set the request code.
     *
     * @param fm The fragment manager to show the dialog from.
     * @param tag The tag associated with the fragment.
     * @param requestCode The request code for the fragment.
     *
     * @return Returns the newly shown fragment.
     */
    @Deprecated
    public final SimpleDialogFragment show(FragmentManager fm, String tag, int requestCode) {
      SimpleDialogFragment dialog = create();
      dialog.setRequestCode(requestCode);
      dialog.show(fm, tag);
      return dialog;
    }
  }

  @Deprecated
  public static final String STATE_REQUEST_CODE = SimpleDialogFragment.class.getSimpleName() + ".state.requestCode";

  /**
   * Stored in Config resource fields to mean "not set". Checked before each builder call in
   * onCreateDialog.
   */
  private static final int NO_RESOURCE = -1;
  private static final String ARG_CONFIG = "config";

  // The configuration of the dialog. May be null
  @Nullable
  public Builder.Config mConfig;

  // The result code associated with the dialog or change. Defaults to a cancelled result.
  public int mResultCode = 0;

  // The dialog listener if there is one for dialog results.
  @Nullable
  public DialogInterface.OnClickListener mDialogListener;

  /**
   * For integrating with {@link FragmentUtils#notifyTarget(Intent, Fragment, int)},
   * store the result and associate with the target. This assumes that {@link #setRequestCode(int)}
   * was called at some point.
   */
  public Intent mResultIntent;

  public final Intent getResultIntent() {
    if (mResultIntent == null) {
      mResultIntent = new Intent();
    }
    return mResultIntent;
  }

  @Override
  public final void onCancel(@NonNull DialogInterface dialog) {
    // Cancel (back press, outside touch) resets the result to 0 before onDismiss reports it.
    mResultCode = 0;
    super.onCancel(dialog);
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Extract the fragment configuration if it was given in the constructor.
    final Bundle arguments = getArguments();
    if (arguments != null) {
      // mConfig stays null when no arguments were given, and onCreateDialog then falls back to a
      // plain dialog.
      mConfig = arguments.getParcelable(ARG_CONFIG);
    }

    if (savedInstanceState != null) {
      // The value comes from onSaveInstanceState. Restoring it keeps the request code across
      // recreation.
      int requestCode = savedInstanceState.getInt(STATE_REQUEST_CODE);
      setRequestCode(requestCode);
    }
  }

  /**
   * Create the dialog to be shown. This builds a dialog with a title, message,
   * icon and buttons from the configuration.
   */
  @SuppressLint("InlinedApi")
  @NonNull
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    getArguments();

    final Dialog dialog;
    final Builder.Config config = mConfig;
    if (config != null) {
      // themeResId 0 is passed through as is when no theme was set.
      AlertDialog.Builder builder = SnsAlertDialogBuilder.create(requireContext(), config.themeResId);

      if (config.iconId != NO_RESOURCE) {
        builder.setIcon(config.iconId);
      }

      if (config.titleId != NO_RESOURCE) {
        String title = getString(config.titleId);

        if (config.htmlFormatTitle) {
          builder.setTitle(Html.fromHtml(title));
        } else {
          builder.setTitle(title);
        }
      } else if (config.title != null) {
        if (config.htmlFormatTitle) {
          builder.setTitle(Html.fromHtml(config.title));
        } else {
          builder.setTitle(config.title);
        }
      }

      if (config.messageId != NO_RESOURCE) {
        String message = getString(config.messageId);
        if (config.htmlFormatMessage) {
          builder.setMessage(Html.fromHtml(message));
        } else {
          builder.setMessage(message);
        }
      } else if (config.message != null) {
        if (config.htmlFormatMessage) {
          // toString() drops any spans in the message before it is parsed as HTML.
          builder.setMessage(Html.fromHtml(config.message.toString()));
        } else {
          builder.setMessage(config.message);
        }
      }

      // Our dialog listener will set the result code
      mDialogListener = (dialog1, which) -> {
        // The default cancel action is evaluated in onDismiss, with onCancel being the default
        mResultCode = which;
        // mResultCode gets the platform button constant: BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is
        // -2 and BUTTON_NEUTRAL is -3.
        switch (which) {
          case Dialog.BUTTON_POSITIVE:
            config.getClass();
            break;
          case Dialog.BUTTON_NEGATIVE:
            config.getClass();
            break;
          case Dialog.BUTTON_NEUTRAL:
            config.getClass();
            break;
          default:
            // No behavior for unknown clicks yet.
            break;
        }
      };

      if (config.positiveStringId != NO_RESOURCE) {
        builder.setPositiveButton(config.positiveStringId, mDialogListener);
      }

      if (config.neutralStringId != NO_RESOURCE) {
        builder.setNeutralButton(config.neutralStringId, mDialogListener);
      }

      if (config.negativeStringId != NO_RESOURCE) {
        builder.setNegativeButton(config.negativeStringId, mDialogListener);
      }

      // Cancelable is set on the fragment, the builder and outside touches alike, so a
      // non-cancelable config blocks every cancel path.
      setCancelable(config.cancelable);
      builder.setCancelable(config.cancelable);

      dialog = builder.create();
      dialog.setCanceledOnTouchOutside(config.cancelable);

    } else {
      dialog = super.onCreateDialog(savedInstanceState);
    }

    // Set the refering activity as the owner.
    dialog.setOwnerActivity(getActivity());

    return dialog;
  }

  @Override
  public final void onDismiss(@NonNull DialogInterface dialog) {
    // Without a resultKey, the target request code is the key. Example: request code 7 gives "7".
    String resultKey = mConfig == null || mConfig.resultKey == null ? String.valueOf(getTargetRequestCode()) : mConfig.resultKey;
    // We can safely use the parentFragmentManager here since this should only be shown from there.
    getParentFragmentManager().setFragmentResult(resultKey, Bundles.singleton(mResultCode, "KEY_RESULT"));

    // will notify the target if it is a Fragment Target
    FragmentUtils.notifyTarget(mResultIntent, this, mResultCode);
    super.onDismiss(dialog);
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The request code is saved so onCreate can restore it through setRequestCode.
    outState.putInt(STATE_REQUEST_CODE, getTargetRequestCode());
  }

  /**
   * Use {@link #setTargetFragment(Fragment, int)}.
   */
  @Deprecated
  public final void setRequestCode(int requestCode) {
    // Keeps the current target fragment, which may be null, and changes only the request code.
    setTargetFragment(getTargetFragment(), requestCode);
  }
}
