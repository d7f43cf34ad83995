/*
 * Base for placeholder sources: subclasses fill the two lists in their constructors, and the
 * getters return those live lists.
 */
package me.stst.placeholders.replacer;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaceholderCollection implements IPlaceholderCollection {
	protected List<IPlaceholder> replacer = new ArrayList<>();
	protected List<IPlaceholderInteractive> interactives = new ArrayList<>();

	@Override
	public List<IPlaceholder> getReplacer() {
		return replacer;
	}

	public List<IPlaceholderInteractive> getInteractiveReplacer() {
		return interactives;
	}

	/** By default the class name without its leading P. */
	public String getCategory() {
		return getClass().getSimpleName().substring(1);
	}

	/**
	 * null means no website, and likewise no notes below; subclasses override to give one.
	 */
	public String getWebsite() {
		return null;
	}

	public String getNotes() {
		return null;
	}
}
