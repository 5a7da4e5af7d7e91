package com.obsabex.psychos.Model;

/**
 * One category, as stored under the "categories" database node.
 */
public class CategoryItemGirly {
    private String name;
    private String imageLink;

    public CategoryItemGirly() {
    }

    public String getName() {
        return name;
    }

    public String getImageLink() {
        return imageLink;
    }
}
