/*
 * Static setter that stores a TagRepository in a RelevancyTagAdapter's repository field.
 */
package app.galvozo;

import app.feed.TagRepository;

public final class RelevancyTagAdapterInjector {
    public static void setRepository(RelevancyTagAdapter instance, TagRepository repository) {
        instance.repository = repository;
    }
}
