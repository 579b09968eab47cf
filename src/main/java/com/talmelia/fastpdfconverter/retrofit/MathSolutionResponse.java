package com.talmelia.fastpdfconverter.retrofit;

import java.util.List;

/**
 * Reply of getMathSolution: results, each with tags, each with actions whose customData is a JSON
 * string.
 */
public class MathSolutionResponse
{
    List<Result> results;

    public List<Result> getResults()
    {
        return results;
    }

    public static class Result
    {
        List<Tag> tags;

        public List<Tag> getTags()
        {
            return tags;
        }
    }

    public static class Tag
    {
        List<Action> actions;

        public List<Action> getActions()
        {
            return actions;
        }
    }

    public static class Action
    {
        String customData;

        public String getCustomData()
        {
            return customData;
        }
    }
}
