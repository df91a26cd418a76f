package oracle.as.scheduler.util;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
        if (null == map)
            return "";
        return map.entrySet().stream().map(e -> e.getKey() + kvSep + e.getValue())
                  .collect(Collectors.joining(itemSep));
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
        if (null == items)
            return "";
        return items.stream().map(t -> t.getFirst() + kvSep + t.getSecond())
                    .collect(Collectors.joining(itemSep));
    }
}
