/*
 * Plain holder pairing a title with its body text.
 */
package com.dorletec.iconpack.info;

public class LauncherIntroduceInfo {
    public String introduceTitle;
    public String introduceContent;
}
