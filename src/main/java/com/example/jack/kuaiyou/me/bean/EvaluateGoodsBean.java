package com.example.jack.kuaiyou.me.bean;

/**
 * Row type of SjEvaluateAdapter. That adapter binds no data yet, so the bean carries none.
 */
public class EvaluateGoodsBean {
}
