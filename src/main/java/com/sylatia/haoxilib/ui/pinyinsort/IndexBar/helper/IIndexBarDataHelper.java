package com.sylatia.haoxilib.ui.pinyinsort.IndexBar.helper;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * IndexBar数据处理类：
 * 1.设置拼音，字母
 * 2.集合的排序等
 */

public interface IIndexBarDataHelper {


    /**
     * 设置拼音与字母
     *
     * @param sourceDatas
     * @return
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 传入的是ItemBean集合，填充索引
     *
     * @param datas
     * @return
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    /**
     * 迭代sourceDatas,如果item的索引tag不在indexDatas，索引添加到indexDatas
     *
     * @param sourceDatas 根据ItemBean生成的数据源
     * @param indexDatas  IndexBar索引集合
     * @return
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);

    /**
     * 根据传入的List<? extends BaseIndexPinyinBean>按拼音进行排序
     *
     * @return
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas);
}
