package oracle.as.scheduler.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * String helpers for building diagnostic text.
 */
public class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * Joins the entries of a map as <code>key kvSep value</code>, with <i>itemSep</i> between
     * entries, in the map's iteration order. A null map gives an empty string.
     * @param kvSep separator between a key and its value
     * @param itemSep separator between entries
     * @param map the entries
     * @return the joined text
     */
    public static String join(String kvSep, String itemSep, Map<?, ?> map)
    {
        StringBuilder sb = new StringBuilder();
        if (null != map)
        {
            Iterator<? extends Map.Entry<?, ?>> it = map.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry<?, ?> entry = it.next();
                sb.append(entry.getKey()).append(kvSep).append(entry.getValue());
                if (it.hasNext())
                    sb.append(itemSep);
            }
        }
        return sb.toString();
    }

    /**
     * Joins pairs as <code>first kvSep second</code>, with <i>itemSep</i> between pairs, in
     * list order. A null list gives an empty string.
     * @param kvSep separator between the two values of a pair
     * @param itemSep separator between pairs
     * @param items the pairs
     * @return the joined text
     */
    public static String join(String kvSep, String itemSep, List<? extends Tuple<?, ?>> items)
    {
        StringBuilder sb = new StringBuilder();
        if (null != items)
        {
            Iterator<? extends Tuple<?, ?>> it = items.iterator();
            while (it.hasNext())
            {
                Tuple<?, ?> item = it.next();
                sb.append(item.getFirst()).append(kvSep).append(item.getSecond());
                if (it.hasNext())
                    sb.append(itemSep);
            }
        }
        return sb.toString();
    }
}
