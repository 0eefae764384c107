/*
 * Radio button that takes its button tint either from an explicit buttonTint attribute or, when
 * useMaterialThemeColors is set, from a tint list built from theme colors. The constructor wraps
 * the context with the material theme, reads both attributes and then recycles them.
 * onAttachedToWindow applies the theme tint only if no tint is set yet. The theme tint list is
 * built on first use and cached for later calls.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import resources.TypedArrayHelper;

import ids.AttrIds;
import ids.StyleIds;
import ids.StyleableIds;

import theme.MaterialThemeWrapper;
import color.ColorUtils;

/**
 * A radio button whose button can be tinted via the 'buttonTint' attribute or with the
 * material theme colors.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

  private static final int defaultStyleRes = StyleIds.Widget_MaterialComponents_CompoundButton_RadioButton;
  /**
   * State sets in the same order as the colors array built below: enabled checked, enabled
   * unchecked, disabled checked, disabled unchecked. A negative id means that state must be
   * absent.
   */
  private static final int[][] tintStates = new int[][]{
      new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };
  @Nullable
  private ColorStateList materialTintList;
  private boolean useMaterialThemeColors;

  public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, AttrIds.radioButtonStyle);
  }

  public MaterialRadioButton(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(MaterialThemeWrapper.wrapContext(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);
    // Switches to the wrapped context held by the superclass, so attributes resolve against the
    // material theme.
    context = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, StyleableIds.MaterialRadioButton, defStyleAttr, defaultStyleRes);

    if (attributes.hasValue(StyleableIds.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this, TypedArrayHelper.getColorStateList(context, attributes, StyleableIds.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors = attributes.getBoolean(StyleableIds.MaterialRadioButton_useMaterialThemeColors, false);

    // Recycled only after both values are read; the array must not be used after this point.
    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Once built, the list is reused, so the colors are those resolved from the view's theme at
    // the first call.
    if (materialTintList != null) {
      return materialTintList;
    }
    int[] colors = new int[tintStates.length];
    int colorActivated = ColorUtils.resolveColor(this, AttrIds.colorControlActivated);
    int colorOnSurface = ColorUtils.resolveColor(this, AttrIds.colorOnSurface);
    int colorSurface = ColorUtils.resolveColor(this, AttrIds.colorSurface);

    // Each entry combines the surface color with another color: the activated color at 1 for
    // enabled checked, and the on-surface color at 0.54 for enabled unchecked and 0.38 for both
    // disabled states.
    colors[0] = ColorUtils.compositeColors(colorSurface, colorActivated, 1f);
    colors[1] = ColorUtils.compositeColors(colorSurface, colorOnSurface, 0.54f);
    colors[2] = ColorUtils.compositeColors(colorSurface, colorOnSurface, 0.38f);
    colors[3] = ColorUtils.compositeColors(colorSurface, colorOnSurface, 0.38f);
    materialTintList = new ColorStateList(tintStates, colors);

    return materialTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Skips when a tint is already set, for example from buttonTint, so an explicit tint wins over
    // theme colors.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Clearing removes every button tint, including one that came from buttonTint.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
