/*
 * Checks IndexBarDataHelperImpl on Customer rows. sortSourceDatas reorders the list in place by
 * the first pinyin letter of each name and sets each row's suspension tag. getSortedIndexDatas
 * then fills the list it is given with the tags in that sorted order. A name that starts with a
 * digit gets # and sorts after every letter.
 */
package com.sylatia.haoxilib;

import static org.junit.Assert.assertEquals;

import com.sylatia.revenue.entity.Customer;
import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.helper.IndexBarDataHelperImpl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The maker's library job the customer screen rests on: customers listed by the pinyin of their names, with index letters. */
public class LibsRulesTest {

    static Customer customer(String name) {
        Customer c = new Customer();
        c.setName(name);
        return c;
    }

    @Test
    public void contactsSortByPinyinLetterWithOthersLast() {
        List<Customer> names = new ArrayList<>(Arrays.asList(customer("张三"), customer("123"), customer("Bob"), customer("阿里")));
        new IndexBarDataHelperImpl().sortSourceDatas(names);

        List<String> order = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (Customer n : names) {
            order.add(n.getName());
            tags.add(n.getSuspensionTag());
        }
        // 阿里 was added last but is tagged A, so it comes before Bob (B) and 张三 (Z); 123 is tagged
        // # and goes to the end.
        assertEquals(Arrays.asList("阿里", "Bob", "张三", "123"), order);
        assertEquals(Arrays.asList("A", "B", "Z", "#"), tags);

        List<String> index = new ArrayList<>();
        new IndexBarDataHelperImpl().getSortedIndexDatas(names, index);
        assertEquals(Arrays.asList("A", "B", "Z", "#"), index);
    }
}
