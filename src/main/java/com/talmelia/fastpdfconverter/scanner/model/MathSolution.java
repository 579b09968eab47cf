/*
 * Holds the solver's answer as a tree of plain fields that a JSON parser fills by name and the
 * reader walks through getters: one result carries the problem text and its actions, each action a
 * name, a solution and template steps, and each template its steps.
 */
package com.talmelia.fastpdfconverter.scanner.model;

import java.util.List;

/**
 * The solver's answer as MathSolutionActivity reads it from previewText; field names are the JSON
 * keys.
 */
public class MathSolution
{
    MathSolverResult mathSolverResult;

    public MathSolverResult getMathSolverResult()
    {
        return mathSolverResult;
    }

    /**
     * Any list field stays null when the JSON has no matching key.
     */
    public static class MathSolverResult
    {
        String problem;
        List<Action> actions;

        public String getProblem()
        {
            return problem;
        }

        public List<Action> getActions()
        {
            return actions;
        }
    }

    public static class Action
    {
        String actionName;
        String solution;
        List<TemplateSteps> templateSteps;

        public String getActionName()
        {
            return actionName;
        }

        public String getSolution()
        {
            return solution;
        }

        public List<TemplateSteps> getTemplateSteps()
        {
            return templateSteps;
        }
    }

    /**
     * One named way of solving, as an ordered list of steps.
     */
    public static class TemplateSteps
    {
        String templateName;
        List<Steps> steps;

        public String getTemplateName()
        {
            return templateName;
        }

        public List<Steps> getSteps()
        {
            return steps;
        }
    }

    /**
     * A step pairs the expression before it with the step text.
     */
    public static class Steps
    {
        String prevExpression;
        String step;

        public String getPrevExpression()
        {
            return prevExpression;
        }

        public String getStep()
        {
            return step;
        }
    }
}
