/*
 * Declares an activity that adds nothing to common.BaseActivity and inherits all of its behavior.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

public class CropImageSimple
  extends common.BaseActivity
{
}
