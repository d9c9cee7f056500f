/*
 * Binds the settings screen layout to typed view references: inflate builds the view tree from
 * R.layout.fragment_settings, and bind looks up every required child by id and hands them to the
 * private constructor. A binding object exists only when every lookup has succeeded; otherwise
 * bind throws a NullPointerException naming the first missing id. Callers either call inflate, or
 * call bind on a tree inflated elsewhere, then read the public final fields and take the root from
 * getRoot to place on screen.
 */
package com.ms.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.apps.R;

/**
 * The constructor is private, so bind is the only way to get an instance. Because every field is
 * final, a binding stays tied to one view tree, and a freshly inflated tree needs a new bind call.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, exposed through getRoot with its
   * ConstraintLayout type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are eleven LinearLayout fields, from appDescription to appYouTube, and each one's name
   * matches one of the eleven TextView fields starting with "text".
   */
  @NonNull
  public final LinearLayout appDescription;

  @NonNull
  public final LinearLayout appFinishedTime;

  @NonNull
  public final LinearLayout appInstagram;

  @NonNull
  public final LinearLayout appSnapchat;

  @NonNull
  public final LinearLayout appTelegram;

  @NonNull
  public final LinearLayout appTiktok;

  @NonNull
  public final LinearLayout appTitle;

  @NonNull
  public final LinearLayout appTwitter;

  @NonNull
  public final LinearLayout appWebSite;

  @NonNull
  public final LinearLayout appWhatsapp;

  @NonNull
  public final LinearLayout appYouTube;

  /**
   * This is the only ImageView in the binding; all other children are LinearLayout or TextView.
   */
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textFinishedTime;

  @NonNull
  public final TextView textInstagram;

  @NonNull
  public final TextView textSnapchat;

  @NonNull
  public final TextView textTelegram;

  @NonNull
  public final TextView textTiktok;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTwitter;

  @NonNull
  public final TextView textWebSite;

  @NonNull
  public final TextView textWhatsapp;

  @NonNull
  public final TextView textYouTube;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appDescription, @NonNull LinearLayout appFinishedTime,
      @NonNull LinearLayout appInstagram, @NonNull LinearLayout appSnapchat,
      @NonNull LinearLayout appTelegram, @NonNull LinearLayout appTiktok,
      @NonNull LinearLayout appTitle, @NonNull LinearLayout appTwitter,
      @NonNull LinearLayout appWebSite, @NonNull LinearLayout appWhatsapp,
      @NonNull LinearLayout appYouTube, @NonNull ImageView imageIcon,
      @NonNull TextView textDescription, @NonNull TextView textFinishedTime,
      @NonNull TextView textInstagram, @NonNull TextView textSnapchat,
      @NonNull TextView textTelegram, @NonNull TextView textTiktok, @NonNull TextView textTitle,
      @NonNull TextView textTwitter, @NonNull TextView textWebSite, @NonNull TextView textWhatsapp,
      @NonNull TextView textYouTube) {
    this.rootView = rootView;
    this.appDescription = appDescription;
    this.appFinishedTime = appFinishedTime;
    this.appInstagram = appInstagram;
    this.appSnapchat = appSnapchat;
    this.appTelegram = appTelegram;
    this.appTiktok = appTiktok;
    this.appTitle = appTitle;
    this.appTwitter = appTwitter;
    this.appWebSite = appWebSite;
    this.appWhatsapp = appWhatsapp;
    this.appYouTube = appYouTube;
    this.imageIcon = imageIcon;
    this.textDescription = textDescription;
    this.textFinishedTime = textFinishedTime;
    this.textInstagram = textInstagram;
    this.textSnapchat = textSnapchat;
    this.textTelegram = textTelegram;
    this.textTiktok = textTiktok;
    this.textTitle = textTitle;
    this.textTwitter = textTwitter;
    this.textWebSite = textWebSite;
    this.textWhatsapp = textWhatsapp;
    this.textYouTube = textYouTube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so the
    // layout's own layout_ attributes on the root are not applied. A container that adds the view
    // later gives it its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. Inflating
    // with attach set to false returns the layout's own root; with true, inflate would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, but the lookups search only under root, so attaching does not
    // change what they find.
    return bind(root);
  }

  /**
   * The rootView must be the root of a fragment_settings tree; it is searched for each required id
   * in a fixed order.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The normal path returns from inside this block, so the code after it runs only after a
    // break, with id holding the view that was not found.
    missingId: {
      // Each step sets id before its lookup, so when several views are missing, the one reported
      // is the first in this order, appDescription first.
      id = R.id.appDescription;
      // The lookup result is assigned to a LinearLayout. If a view exists under this id but is of
      // another type, a ClassCastException is thrown instead of the missing-view error.
      LinearLayout appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appFinishedTime;
      LinearLayout appFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (appFinishedTime == null) {
        break missingId;
      }

      id = R.id.appInstagram;
      LinearLayout appInstagram = ViewBindings.findChildViewById(rootView, id);
      if (appInstagram == null) {
        break missingId;
      }

      id = R.id.appSnapchat;
      LinearLayout appSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (appSnapchat == null) {
        break missingId;
      }

      id = R.id.appTelegram;
      LinearLayout appTelegram = ViewBindings.findChildViewById(rootView, id);
      if (appTelegram == null) {
        break missingId;
      }

      id = R.id.appTiktok;
      LinearLayout appTiktok = ViewBindings.findChildViewById(rootView, id);
      if (appTiktok == null) {
        break missingId;
      }

      id = R.id.appTitle;
      LinearLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.appTwitter;
      LinearLayout appTwitter = ViewBindings.findChildViewById(rootView, id);
      if (appTwitter == null) {
        break missingId;
      }

      id = R.id.appWebSite;
      LinearLayout appWebSite = ViewBindings.findChildViewById(rootView, id);
      if (appWebSite == null) {
        break missingId;
      }

      id = R.id.appWhatsapp;
      LinearLayout appWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (appWhatsapp == null) {
        break missingId;
      }

      id = R.id.appYouTube;
      LinearLayout appYouTube = ViewBindings.findChildViewById(rootView, id);
      if (appYouTube == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textFinishedTime;
      TextView textFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (textFinishedTime == null) {
        break missingId;
      }

      id = R.id.textInstagram;
      TextView textInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textInstagram == null) {
        break missingId;
      }

      id = R.id.textSnapchat;
      TextView textSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (textSnapchat == null) {
        break missingId;
      }

      id = R.id.textTelegram;
      TextView textTelegram = ViewBindings.findChildViewById(rootView, id);
      if (textTelegram == null) {
        break missingId;
      }

      id = R.id.textTiktok;
      TextView textTiktok = ViewBindings.findChildViewById(rootView, id);
      if (textTiktok == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTwitter;
      TextView textTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textTwitter == null) {
        break missingId;
      }

      id = R.id.textWebSite;
      TextView textWebSite = ViewBindings.findChildViewById(rootView, id);
      if (textWebSite == null) {
        break missingId;
      }

      id = R.id.textWhatsapp;
      TextView textWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsapp == null) {
        break missingId;
      }

      id = R.id.textYouTube;
      TextView textYouTube = ViewBindings.findChildViewById(rootView, id);
      if (textYouTube == null) {
        break missingId;
      }

      // The root is cast only here, after all 23 lookups have succeeded, so a root that is not a
      // ConstraintLayout shows up as a ClassCastException at this point rather than as a missing
      // view.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, appDescription,
          appFinishedTime, appInstagram, appSnapchat, appTelegram, appTiktok, appTitle, appTwitter,
          appWebSite, appWhatsapp, appYouTube, imageIcon, textDescription, textFinishedTime,
          textInstagram, textSnapchat, textTelegram, textTiktok, textTitle, textTwitter,
          textWebSite, textWhatsapp, textYouTube);
    }
    // getResourceName returns the package:type/entry form. If appInstagram were the first missing
    // view, for example, the text would end in ":id/appInstagram".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, so the message
    // tells which layout child was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
