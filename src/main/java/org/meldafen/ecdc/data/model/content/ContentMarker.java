/*
 * Empty abstract type with no members; it adds no behavior itself.
 */
package org.meldafen.ecdc.data.model.content;

public abstract class ContentMarker
{
}
