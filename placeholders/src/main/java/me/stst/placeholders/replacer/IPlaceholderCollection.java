/*
 * Supplies, as a list, the simple placeholders one source contributes.
 */
package me.stst.placeholders.replacer;

import java.util.List;

public interface IPlaceholderCollection {
	List<IPlaceholder> getReplacer();
}
