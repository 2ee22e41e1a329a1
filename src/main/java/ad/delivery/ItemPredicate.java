/*
 * Accepts an item when, cast to NextClickListener, it reports isActive; any other type throws
 * ClassCastException.
 */
package ad.delivery;

final class ItemPredicate implements ItemFilter
{
    ItemPredicate()
    {
    }

    @Override
    public final boolean matches(Object item)
    {
        return ((NextClickListener) item).isActive();
    }
}
