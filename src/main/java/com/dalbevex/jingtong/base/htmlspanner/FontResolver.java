/*
 * Resolves a family name to a FontFamily, and supplies the default, serif, sans-serif and
 * monospace families.
 */
package com.dalbevex.jingtong.base.htmlspanner;

public interface FontResolver {

    public FontFamily getFont(String familyName);

    public FontFamily getDefaultFont();
    
    public FontFamily getSerifFont();
    
    public FontFamily getSansSerifFont();
    
    public FontFamily getMonoSpaceFont();
}
